package rewards;

/**
 * Rewarded ad target; holds the credits dialog the request was made from.
 */
public final class RewardedAdHost {

    public final Object dialog;

    public RewardedAdHost(int kind, Object dialog) {
        this.dialog = dialog;
    }
}
