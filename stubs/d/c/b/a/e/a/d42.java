// Stand-in for a Google Mobile Ads SDK internal type that StringHelper names (a plain value).
package d.c.b.a.e.a;

public class d42 {
}
