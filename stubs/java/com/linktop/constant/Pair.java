// Stand-in for the Linktop health monitor SDK (com.linktop.constant.Pair) in this project, written from the app's calls.
package com.linktop.constant;

/**
 * A measurement option: a key and its value (e.g. an ECG setting and whether it is on).
 */
public class Pair<F, S> {

    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> create(A first, B second) {
        return new Pair<>(first, second);
    }
}
