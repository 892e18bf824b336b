// Stand-in for an inlined UMP consent SDK internal (consent information, as h4.u0_2 under other member names; not served by any registry here).
package e4;

public class u0_2 extends h4.u0_2 {
    u0_2(m_2 forms) {
        super(forms);
    }

    public com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus a() {
        return b();
    }

    public void b(boolean retrying) {
        c(retrying);
    }

    // consentInfoUpdateHasBeenCalled
    public boolean c() {
        return super.d();
    }

    // retryRequestIsInProgress
    @Override
    public boolean d() {
        return e();
    }
}
