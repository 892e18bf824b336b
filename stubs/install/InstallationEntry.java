// Stand-in for a Firebase type (dead AdHolder branch).
package install;

public class InstallationEntry {
    public Object installationId, registrationStatus, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, errorMessage;
    public InstallationEntry(String a, RegistrationStatus b, String c, String d, Long e, Long f, String g) {}
}
