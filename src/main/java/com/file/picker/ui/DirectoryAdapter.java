/*
 * Binds a list of files and folders to rows of R.layout.item_file. Each row's icon comes from the
 * file-type map, its side button from showIcons and displayMode, and its info line from the size
 * and modification time. Clicks are not handled here: each bind attaches AdapterItemClickListener
 * objects that read itemClickListener or itemChildClickListener at click time. setNewData replaces
 * the list and rebinds every row.
 */
package com.file.picker.ui;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import util.FileListing;

import com.garvovex.edit.music.R;
import com.file.picker.utils.FileTypeUtils.FileType;

import filetype.FileTypeMap;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryViewHolder> {
    public ArrayList<File> files;   // файлы/папки для списка
    public boolean showIcons;       // показать иконки?
    public int displayMode;         // режим списка: выбирает иконку кнопки у файлов
    /**
     * itemClickListener receives row taps and taps on a folder's arrow; itemChildClickListener
     * receives taps on a file's side button.
     */
    public ItemClickListener itemClickListener, itemChildClickListener;

    public DirectoryAdapter() {
        files = new ArrayList<>();
    }

    @NonNull
    @Override
    public DirectoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new DirectoryViewHolder(view);
    }

    /**
     * Converts using the system display density and rounds half up, e.g. 40 dp at density 2.75
     * gives 110 + 0.5, truncated to 110 px.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(@NonNull DirectoryViewHolder holder, int position) {
        File file = files.get(position);
        FileType fileType = FileType.FILE;
        if (file.isDirectory()) fileType = FileType.DIRECTORY;
        else {
            String name = file.getName();
            try {
                // The name is percent-encoded, with '+' turned into %20, before MimeTypeMap parses
                // it as a URL, so spaces and other characters reach it as escapes rather than raw
                // text; an encoding failure leaves the raw name.
                name = URLEncoder.encode(name, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException ignored) {
            }
            String extension = MimeTypeMap.getFileExtensionFromUrl(name).toLowerCase();
            // Extensions missing from the map, and names with no extension, keep the generic FILE
            // type.
            FileType type = (FileType) FileTypeMap.TYPES_BY_EXTENSION.get(extension);
            if (type != null) fileType = type;
        }

        // The icon's layout params must be LinearLayoutCompat params or this cast throws; the
        // object is changed in place and then re-applied with setLayoutParams so the new size
        // takes effect.
        LinearLayout.LayoutParams lp = (LinearLayoutCompat.LayoutParams) holder.iconView.getLayoutParams();
        boolean isFolder = fileType == FileType.DIRECTORY;
        ImageView imageView = holder.selectIconView;
        String sep = "";
        // Both branches set size, padding, image and visibility, because a recycled holder would
        // otherwise keep the previous row's state.
        if (isFolder) {
            lp.width = lp.height = dpToPx(40);
            final int padding10 = dpToPx(10);
            imageView.setVisibility(View.VISIBLE);
            imageView.setPadding(padding10, padding10, padding10, padding10);
            imageView.setImageResource(R.drawable.next_icon);
        } else {
            lp.width = lp.height = dpToPx(44);
            if (showIcons) {
                final int padding8 = dpToPx(9);
                imageView.setPadding(padding8, padding8, padding8, padding8);
                if (displayMode == 1)
                    imageView.setImageResource(R.drawable.copy_all_icon);
                else imageView.setImageResource(R.drawable.extract_icon);
                imageView.setVisibility(View.VISIBLE);
            } else imageView.setVisibility(View.INVISIBLE);
            // размер файла в десятичных единицах (1000)
            String size;
            long length = file.length();
            if (length <= 0L) size = "0 B";
            else {
                String[] units = {"B", "KB", "MB", "GB", "TB"};
                // group is the number of whole powers of 1000, e.g. for 1,500,000 bytes log10 is
                // about 6.18, divided by 3 gives 2, so the text is 1.50 MB; String.format uses the
                // default locale for the decimal mark.
                int group = (int) (Math.log10(length) / Math.log10(1000.0));
                size = String.format("%.2f %s", length / Math.pow(1000.0, group), units[group]);
            }
            sep = size + "   |   ";
        }

        ImageView iconView = holder.iconView;
        iconView.setLayoutParams(lp);
        // A tap on the row opens the entry through itemClickListener.
        holder.itemView.setOnClickListener(new AdapterItemClickListener(this, true, holder));
        // The side button calls itemClickListener for folders and itemChildClickListener for
        // files.
        imageView.setOnClickListener(new AdapterItemClickListener(this, isFolder, holder));

        sep = sep + FileListing.formatLastModified(file);
        iconView.setImageResource(fileType.getIcon());
        holder.infoView.setText(sep);
        String fileName = file.getName();
        holder.nameView.setText(fileName);
    }


    @Override
    public int getItemCount() {
        return files.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemChildClickListener(ItemClickListener listener) {
        this.itemChildClickListener = listener;
    }

    public ArrayList<File> getData() {
        return files;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setNewData(List<File> newFiles) {
        // The list is copied, so later changes to the caller's list do not reach the adapter, and
        // every row is rebound.
        files = new ArrayList<>(newFiles);
        notifyDataSetChanged();
    }
}
