// Stand-in for a Firebase type (dead AdHolder branch).
package install;

public class RegistrationStatus {}
