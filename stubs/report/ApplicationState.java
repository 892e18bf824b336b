// Stand-in for a Crashlytics type (dead AdHolder branch).
package report;

import java.util.List;

public class ApplicationState {
    public Object execution, customAttributes, internalKeys, background, currentProcess, appProcesses, uiOrientation;
    public ApplicationState(Execution a, List b, List c, Boolean d, ProcessDetails e, List f, Integer g) {}
}
