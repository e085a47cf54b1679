// Stand-in for the sectioned list adapter library (not served): a section's parameters, the item
// and header row layouts.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public class SectionParameters {

    public final int itemResourceId;
    public final int headerResourceId;

    /**
     * The library has no such public constructor; its parameters come from
     * SectionParameters.builder().build().
     */
    public SectionParameters(Builder builder, Object unused) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    public static class Builder {

        /** Item row layout. */
        public int itemResourceId;
        /** Header row layout. */
        public int headerResourceId;

        public Builder(Object unused) {
        }
    }
}
