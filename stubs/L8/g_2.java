// Stand-in for Gson's ObjectConstructor (obfuscated L8.g_2): makes a new empty instance of a collection type.
package L8;

public interface g_2 {
    Object c();
}
