/* Stand-in for the ads SDK's ad request under its short name (also named AdRequest). */
package unnamed;

public class lf {

    /** The builder. */
    public static class a {
        public lf a() {
            return new lf();
        }
    }
}
