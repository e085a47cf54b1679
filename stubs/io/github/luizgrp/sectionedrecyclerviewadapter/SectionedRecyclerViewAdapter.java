// Stand-in for the sectioned list adapter library (not served): a RecyclerView adapter made of
// sections, showing each section's header row followed by its item rows.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Section> sections = new ArrayList<>();

    /** Adds a section; its tag only names it. */
    public void addSection(String tag, Section section) {
        // The tag is ignored here; the library keys sections by tag, so a reused tag replaces that
        // section.
        sections.add(section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            // This always counts one header row per section; the library counts one only for
            // sections given a header layout.
            count += 1 + section.getContentItemsTotal();
        }
        return count;
    }

    /** Even view types are the headers of section type / 2, odd ones its items. */
    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < sections.size(); i++) {
            int rows = 1 + sections.get(i).getContentItemsTotal();
            if (position < rows) {
                return 2 * i + (position == 0 ? 0 : 1);
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException("No row at this position");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = sections.get(viewType / 2);
        boolean header = viewType % 2 == 0;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(header ? section.parameters.headerResourceId : section.parameters.itemResourceId,
                        parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (Section section : sections) {
            int rows = 1 + section.getContentItemsTotal();
            if (position == 0) {
                section.onBindHeaderViewHolder(holder);
                return;
            }
            if (position < rows) {
                section.onBindItemViewHolder(holder, position - 1);
                return;
            }
            position -= rows;
        }
    }
}
