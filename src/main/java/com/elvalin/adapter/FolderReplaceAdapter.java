package com.elvalin.adapter;

import android.content.Context;

import com.elvalin.ui.selection.ReplacePhotoActivity;

import java.util.List;

/**
 * Folder grid of the replace-photo screen: the picker's folder cells, where a tap opens that folder
 * in the replace-photo screen.
 */
public class FolderReplaceAdapter extends FolderAdapter {

    public FolderReplaceAdapter(List<String> bucketNames, List<String> coverPaths, Context con) {
        super(bucketNames, coverPaths, con);
    }

    @Override
    void onFolderClick(int position) {
        ((ReplacePhotoActivity) con).setFolderItemClick(position);
    }
}
