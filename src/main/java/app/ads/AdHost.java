/*
 * Tags an ad event target with its kind; arg is not kept.
 */
package app.ads;

/**
 * Ad event target: kind 26 is the banner, 27 the interstitial, 28 the consent flow's token.
 */
public final class AdHost {

    public final int kind;

    public AdHost(int kind, Object arg) {
        this.kind = kind;
    }
}
