// Stand-in for a Crashlytics type (dead TaskHandler branch).
package core;

public class JsonContext {}
