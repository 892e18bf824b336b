// Stand-in for the UMP consent SDK form description (not served by any registry here).
package app.consent;

public class FormSpec {
}
