/*
 * A single no-argument hook; AdTask kind 11 fires it through a rotator's listener.
 */
package app.ads;

public interface AdCallback {

    void onAdEvent();
}
