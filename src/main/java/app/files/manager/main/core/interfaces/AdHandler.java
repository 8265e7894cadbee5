/*
 * Two callbacks from a storage list back to its screen: one asks for a reload, the other passes
 * the removed items.
 */
package app.files.manager.main.core.interfaces;

import app.files.manager.main.core.models.FileListItem;

import java.util.ArrayList;

/**
 * The screen behind a storage list: told when the list must be reloaded and which items the user
 * removed.
 */
public interface AdHandler {
    void onRefreshed();

    void onItemsRemoved(ArrayList<FileListItem> items);
}
