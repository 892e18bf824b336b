// Stand-in for a Mobile Ads type (dead AdHolder branch).
package collection;

public class SmallMap {}
