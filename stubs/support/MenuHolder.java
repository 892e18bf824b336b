// Stand-in for a datatransport type (dead TaskHandler branch).
package support;

public class MenuHolder {
    public byte[] extras;
    public void setBackendName(String name) {}
    public void setPriority(Object priority) {}
    public Object build() { return null; }
}
