// Stand-in for the image loader: a view target (only the type is used).
package views;

public class ViewTarget {
}
