// Stand-in for a Mobile Ads type (dead TaskHandler branch).
package events;

public class ConsentEvent {}
