/*
 * Root group for one junk category. It keeps a JunkStats payload and merges incoming items instead
 * of listing repeats. addChild picks a duplicate rule from the incoming item's JunkItem payload,
 * and addFileGroup folds file-based items into an existing FileGroup whose payload matches. Adds
 * and merges update JunkStats.totalSize as they go, while getTotalSize and getSelectedSize
 * recompute sums from the children. The payload must be a JunkStats before any add or clear,
 * because each of those casts it.
 */
package com.app.auto.mobile.booster.junk.model;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 垃圾分类组
 * <p>
 * 根容器组，合并相同的垃圾项并在 {@link JunkStats} 中累计总大小
 * </p>
 */
public final class JunkCategory extends JunkGroup {
    /**
     * Scans existing children for a match using the rule chosen by the incoming item's payload.
     * The rule depends only on the new item, so it is the same for every child compared. A match
     * ends the scan with flag set, and the item is then dropped, although a merge may first have
     * grown the matching child's size.
     */
    @Override
    public final void addChild(final BaseJunk item) {
    	boolean flag = false;
        for (final Iterator iter = this.children.iterator(); iter.hasNext();) {
            final BaseJunk old = (BaseJunk) iter.next();
            // Category 1: a repeat is a child whose uniqueKey is non-empty on both sides and
            // equal; a mismatch moves on to the next child.
            if (((JunkItem) item.getPayload()).category == 1) {
                //类型1：uniqueKey 相同则视为已存在
                if (!TextUtils.isEmpty(((JunkItem) old.getPayload()).uniqueKey) &&
                        !TextUtils.isEmpty(((JunkItem) item.getPayload()).uniqueKey) &&
                		((JunkItem) old.getPayload()).uniqueKey.equals(((JunkItem) item.getPayload()).uniqueKey)) {
                    flag = true;
                    break;
                }
			} else if (((JunkItem) item.getPayload()).category == 5) {
                /*类型5：包名相同时按 uniqueKey 合并并累计大小*/
                if (!TextUtils.isEmpty(((JunkItem) item.getPayload()).uniqueKey) &&
                        ((JunkItem) item.getPayload()).packageName != null &&
                        ((JunkItem) old.getPayload()).packageName != null &&
                        ((JunkItem) old.getPayload()).packageName.equals(((JunkItem) item.getPayload()).packageName)
                        ) {
                    // The matching child is cast to DuplicateGroup, so under category 5 any child
                    // sharing the package name must be one; its list holds the uniqueKeys already
                    // merged. Example: an old child of size 100 with keys [a] and a new key b of
                    // size 50 give size 150, totalSize +50 and keys [a, b]; a second b only sets
                    // flag.
                    final List uniqueKeys = ((DuplicateGroup) old).getChildren();
                    if (!uniqueKeys.contains(((JunkItem) item.getPayload()).uniqueKey)) {
                        ((JunkItem) old.getPayload()).size += ((JunkItem) item.getPayload()).size;
                        ((JunkStats) this.getPayload()).totalSize += ((JunkItem) item.getPayload()).size;
                        uniqueKeys.add(((JunkItem) item.getPayload()).uniqueKey);
                    }
                    flag = true;
                    break;
                }
            } else if (((JunkItem) item.getPayload()).groupKey != null) {
            	// Items carrying a groupKey are repeats exactly when the keys are equal; a child
            	// with a null groupKey never matches.
            	flag = ((JunkItem) item.getPayload()).groupKey.equals(((JunkItem) old.getPayload()).groupKey);
            	if (!flag)
            		continue;
            	break;
			} else if (((JunkItem) item.getPayload()).packageName != null && ((JunkItem) item.getPayload()).packageName.equals(((JunkItem) old.getPayload()).packageName)) {
                // Same package: the paths and size are merged only when the old child's kind is 4
                // and the new extraPaths add something. Either way the new item is not added.
                if (((JunkItem) old.getPayload()).kind == 4 && ((JunkItem) item.getPayload()).extraPaths != null && !((JunkItem) old.getPayload()).extraPaths.containsAll(((JunkItem) item.getPayload()).extraPaths)) {
					((JunkItem) old.getPayload()).extraPaths.addAll(((JunkItem) item.getPayload()).extraPaths);
                    ((JunkStats) this.getPayload()).totalSize += ((JunkItem) item.getPayload()).size;
                    ((JunkItem) old.getPayload()).size += ((JunkItem) item.getPayload()).size;
                }
                flag = true;
                break;
			}
		}

        // No match: the item is appended through the base class, which also mirrors it into
        // visibleChildren while enabled.
        if (!flag) {
        	((JunkStats) this.getPayload()).totalSize += ((JunkItem) item.getPayload()).size;
            super.addChild(item);
            return;
        } else {
           return; 
        }
    }
    
    /**
     * Inserts without any duplicate check, but still counts the item's size in totalSize.
     */
    @Override
    public final void addChildAt(final BaseJunk item, final int position) {
    	((JunkStats) this.getPayload()).totalSize += ((JunkItem) item.getPayload()).size;
        super.addChildAt(item, position);
    }
    
    public final void addFileGroup(final FileGroup group) {
      /*此方法用于添加带有FileGroup的JunkItem*/
		final JunkItem i = ((JunkItem) group.getPayload());
        // Items whose kind is not 1 become one FileEntry inside a FileGroup. Kind 1 goes to the
        // else branch, which inserts only at index 0.
        if (((JunkItem) group.getPayload()).kind != 1) {
          FileEntry entry;
          entry = new FileEntry();
          
          entry.icon = i.image;
          entry.removable = true;
          entry.size = i.size;
          // checked mirrors the item's recursive flag and merged mirrors its locked flag. A merged
          // entry gets an empty duplicates list and the item's summary as detail, and that detail
          // later decides what counts as a duplicate.
          entry.checked = i.recursive;
          entry.merged = i.locked;
          
          if (entry.merged) {
              entry.resetDuplicates();
              final FileEntry entryValue = entry;
              entryValue.detail = i.summary;
          }
          
          // The display path falls back to the package name when the title is empty.
          if (TextUtils.isEmpty(i.title)) {
              entry.path = i.packageName;
          }
          else {
              entry.path = i.title;
          }
          
          entry.key = i.uniqueKey;
          
          // Looks for an existing FileGroup whose payload matchesGroup the new item. The first one
          // found takes the entry and the method returns, so in that case the passed group is
          // never added itself.
          for (int idx = 0; idx < children.size(); ++idx) {
              if (children.get(idx) instanceof FileGroup) {
            	  final FileGroup g = (FileGroup) children.get(idx);
            	  final JunkItem itemValue = (JunkItem) g.getPayload();
                  if (itemValue.matchesGroup(i)) {
                      final List iter;
                      iter = g.getItems();
                      
                      final Iterator entryIter = iter.iterator();
                      boolean flag = true;
                      while (entryIter.hasNext()) {
                    	  final FileEntry entry1 = (FileEntry) entryIter.next();
                          // Unmerged entries are skipped when some file already has the same
                          // non-empty key.
                          if (!entry.merged) {
                              if (!TextUtils.isEmpty(entry1.key) && entry1.key.equals(entry.key)) {
                                  flag = false;
                                  break;
                              }
                          } else if (!TextUtils.isEmpty(entry1.key) && !TextUtils.isEmpty(entry.key) && !TextUtils.isEmpty(entry.detail) && !TextUtils.isEmpty(entry1.detail) && entry.detail.equals(entry1.detail) && entry1.duplicates != null && !entry1.duplicates.contains(entry.key)) {
                              // Merged entries with equal non-empty detail fold in: the new key
                              // joins that file's duplicates, and the size is added to the file,
                              // to the group's payload and to totalSize.
                              entry1.duplicates.add(entry.key);
                              ((JunkStats) this.getPayload()).totalSize += i.size;
                              entry1.size += i.size;
                              itemValue.size = i.size + itemValue.size;
                              flag = false;
                              break;
                          }
                      }

                      // flag still true means no repeat or fold happened, so the entry is added as
                      // a new file. A merged entry first gets a fresh duplicates list holding its
                      // own key, and an unmerged entry is added only if its key is not null.
                      if (flag) {
                          if (entry.merged) {
                              entry.resetDuplicates();
                              ((JunkStats) this.getPayload()).totalSize += i.size;
                              itemValue.size += i.size;
                              entry.duplicates.add(entry.key);
                              g.addFile(entry);
                          } else if (entry.key != null) {
                              ((JunkStats) this.getPayload()).totalSize += i.size;
                              itemValue.size += i.size;
                              g.addFile(entry);
                          }
                      }
                      return;
                  }
              }
          }
          
          // No matching group: the passed group becomes a new child holding the entry. Only a
          // merged entry adds its size to totalSize here, and super.addChild skips the overridden
          // duplicate rules.
          if (entry.merged) {
              entry.resetDuplicates();
              ((JunkStats) this.getPayload()).totalSize += i.size;
              entry.duplicates.add(entry.key);
          } 
          
          group.addFile(entry);
          super.addChild(group);
      }
      else {
          // Kind 1: the group is inserted at index 0 unless the first child already has kind 1.
          // super.addChildAt is used because the overridden addChildAt would add the size to
          // totalSize a second time.
          int ignoreKind = 0;

          // 已有同类项排在首位时不再插入
          if (children.size() > 0 && ((JunkItem) children.get(0).getPayload()).kind == 1) {
              ignoreKind = 1;
          }
          if(ignoreKind == 0) {
        	  ((JunkStats) this.getPayload()).totalSize += i.size;
              super.addChildAt(group, 0);
              return;
          }else {
              return;
          }
      } 
    }

    /**
     * Zeroes both JunkStats sizes before the base class empties the children; count is left
     * unchanged.
     */
    @Override
    public final void clear() {
        ((JunkStats) this.getPayload()).totalSize = 0L;
        ((JunkStats) this.getPayload()).selectedSize = 0L;
        super.clear();
    }

    /**
     * Recomputes the sum of the selected children's payload sizes on each call; it neither reads
     * nor updates JunkStats.selectedSize.
     */
    public final long getSelectedSize() {
        final Iterator iter = this.children.iterator();

        long s = 0L;
        while (iter.hasNext()) {
            final BaseJunk item = (BaseJunk) iter.next();
            s = item.selected ? ((JunkItem) item.getPayload()).size + s : s;
        }

        return s;
    }

    /**
     * Sums every child's payload size afresh on each call and does not read JunkStats.totalSize.
     */
    public final long getTotalSize() {
        final Iterator iter = this.children.iterator();

        long s = 0L;
        while (iter.hasNext()) {
            final BaseJunk f = (BaseJunk) iter.next();
            s = ((JunkItem) f.getPayload()).size + s;
        }
        return s;
    }
}
