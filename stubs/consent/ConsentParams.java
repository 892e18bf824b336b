// Stand-in for the UMP consent SDK request parameters (not served by any registry here).
package consent;

public class ConsentParams {
    public ConsentParams() {}

    public ConsentParams(ConsentParams builder) {}
}
