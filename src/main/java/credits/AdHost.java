package credits;

/**
 * Ad event target: state 26 is the banner, 27 the interstitial, 28 the consent flow's token.
 */
public final class AdHost {

    public final int state;

    public AdHost(int state, Object arg) {
        this.state = state;
    }
}
