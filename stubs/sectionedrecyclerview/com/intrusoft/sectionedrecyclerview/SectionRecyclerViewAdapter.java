// Stand-in for intrusoft's SectionedRecyclerView (not served): a RecyclerView adapter that lays
// out each section's header followed by its children.
package com.intrusoft.sectionedrecyclerview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows run section by section: the header, then each of its children in order. Subclasses create
 * and bind the two kinds of holder; a null child list counts as empty. The sections and their
 * child lists are read as they are at layout time, so changes show after a notify.
 *
 * @param <S>   the section type
 * @param <C>   the child item type
 * @param <SVH> the holder of a header row
 * @param <CVH> the holder of a child row
 */
public abstract class SectionRecyclerViewAdapter<S extends Section<C>, C, SVH extends RecyclerView.ViewHolder,
        CVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_SECTION = 0;
    private static final int VIEW_TYPE_CHILD = 1;

    private final List<S> sectionItemList;

    public SectionRecyclerViewAdapter(Context context, List<S> sectionItemList) {
        this.sectionItemList = sectionItemList;
    }

    public abstract SVH onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindSectionViewHolder(SVH sectionViewHolder, int sectionPosition, S section);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int sectionPosition, int childPosition, C child);

    @Override
    public int getItemCount() {
        int count = 0;
        for (S section : sectionItemList) {
            count += 1 + childCount(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? VIEW_TYPE_SECTION : VIEW_TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_SECTION
                ? onCreateSectionViewHolder(parent, viewType)
                : onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        S section = sectionItemList.get(place[0]);
        if (place[1] < 0) {
            onBindSectionViewHolder((SVH) holder, place[0], section);
        } else {
            onBindChildViewHolder((CVH) holder, place[0], place[1], section.getChildItems().get(place[1]));
        }
    }

    /**
     * Returns {section index, child index} of a row; the child index is -1 for a header row.
     */
    private int[] locate(int position) {
        int row = position;
        for (int i = 0; i < sectionItemList.size(); i++) {
            int children = childCount(sectionItemList.get(i));
            if (row <= children) {
                return new int[]{i, row - 1};
            }
            row -= 1 + children;
        }
        throw new IndexOutOfBoundsException("No row " + position + " in " + getItemCount() + " rows");
    }

    private int childCount(S section) {
        List<C> children = section.getChildItems();
        return children == null ? 0 : children.size();
    }
}
