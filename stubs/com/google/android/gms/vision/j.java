// Stand-in for the Mobile Vision MultiProcessor builder, under its shortened name.
package com.google.android.gms.vision;

public class j<T> {
    private final MultiProcessor.Factory<T> factory;

    public j(MultiProcessor.Factory<T> factory) {
        this.factory = factory;
    }

    /** Builds the processor. */
    public MultiProcessor<T> a() {
        return new MultiProcessor<T>(factory);
    }
}
