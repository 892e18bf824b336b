// Stand-in for the UMP consent SDK's ConsentRequestParameters (the SDK is not served by any registry
// here). Differs from the real class: it is built with a public constructor that takes the Builder,
// which is Builder.build() as the minified build inlined it; neither holds any setting.
package com.google.android.ump;

public class ConsentRequestParameters {
    public ConsentRequestParameters(Builder builder) {}

    public static class Builder {
    }
}
