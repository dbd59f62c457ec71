// Stand-in for the maker's utility plug-in.
package net.selvalor.crankedutils.utils;

import java.util.Objects;

public class Pair<L, R> {
    private final L left;
    private final R right;

    public Pair(L left, R right) { this.left = left; this.right = right; }
    public L getLeft() { return left; }
    public R getRight() { return right; }
    public boolean contains(Object value) { return Objects.equals(left, value) || Objects.equals(right, value); }
}
