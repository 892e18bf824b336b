/*
 * One callback that hands the chosen option's value to its listener.
 */
package app.appslist;

/**
 * Receives the option value mapped from the chosen item, not its menu ID.
 */
public interface OptionChangeListener
{
	void onOptionChanged(int value);
}
