// Stand-in for a datatransport type (dead TaskRunner branch).
package app.encoding;

public class PayloadEncoding {
    public String name;
    public PayloadEncoding(String name) {}
}
