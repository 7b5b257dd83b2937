// Stand-in for intrusoft's SectionedRecyclerView (not served): a section of the list, whose
// header is followed by its child items.
package com.intrusoft.sectionedrecyclerview;

import java.util.List;

/**
 * A section header with the child items listed under it.
 */
public interface Section<C> {

    List<C> getChildItems();
}
