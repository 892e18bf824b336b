// Stand-in for a datatransport type (dead TaskHandler branch).
package transform;

public class PayloadEncoding {}
