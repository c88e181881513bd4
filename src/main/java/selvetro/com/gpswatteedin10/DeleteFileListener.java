/*
 * Deletes the picked .gps job file from the งาน folder on external storage, then rebuilds the list
 * of deletable files. onClick removes the file named by pickedFileName, shows a toast and calls
 * loadFileList. That method rescans the folder, gives deleteListView a new ArrayAdapter and
 * removes the matching MemberDatabase record. All shared state lives on the activity, reached
 * through FileItemClickListener's owner.
 */
package selvetro.com.gpswatteedin10;

import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

class DeleteFileListener implements DialogInterface.OnClickListener {
    final FileItemClickListener owner;

    DeleteFileListener(FileItemClickListener listener) {
        this.owner = listener;
    }

    /**
     * Creates deleteFileList and deleteFileNames anew on each call, so names from an earlier scan
     * never remain.
     */
    private void loadFileList() {
        this.owner.owner.deleteFileList = new ArrayList();
        this.owner.owner.externalDir = Environment.getExternalStorageDirectory();
        this.owner.owner.gpsFolderPath = this.owner.owner.externalDir + "/งาน/";
        this.owner.owner.gpsFolderExists = new File(this.owner.owner.gpsFolderPath).exists();
        if (!this.owner.owner.gpsFolderExists) {
            // The folder is made when it is missing, so the scan below reads an empty folder
            // rather than an absent one.
            new File(this.owner.owner.gpsFolderPath).mkdirs();
        }
        this.owner.owner.gpsFolder = new File(this.owner.owner.externalDir.getAbsolutePath() + "/งาน/");
        for (File file : this.owner.owner.gpsFolder.listFiles()) {
            if (file.isFile()) {
                String name = file.getName();
                if (file.getName().toLowerCase().endsWith(".gps")) {
                    // Cuts the four-character extension, so "plot1.GPS" becomes "plot1"; the match
                    // ignores case, but the cut is by length only.
                    name = name.substring(0, name.length() - 4);
                    this.owner.owner.deleteFileList.add(name);
                    Log.i("arr is empty?******", "" + this.owner.owner.deleteFileList.isEmpty());
                } else {
                    Log.i("file", " no file");
                }
                Log.i("arr******", "" + this.owner.owner.deleteFileList.size());
            }
        }
        // The array is rebuilt from the whole list after the loop, so it matches the list even
        // when no file is left.
        this.owner.owner.deleteFileNames = new String[this.owner.owner.deleteFileList.size()];
        for (int i = 0; i < this.owner.owner.deleteFileList.size(); i++) {
            this.owner.owner.deleteFileNames[i] = (String) this.owner.owner.deleteFileList.get(i);
        }
        this.owner.owner.deleteListView.setAdapter(new ArrayAdapter(this.owner.owner.getBaseContext(), android.R.layout.simple_list_item_1, this.owner.owner.deleteFileNames));
        this.owner.owner.deleteListView.invalidate();
        // The member key is the text before the first "(", minus its first three characters;
        // "abc12(x)" gives "12". A token shorter than three characters throws
        // StringIndexOutOfBoundsException.
        StringTokenizer stringTokenizer = new StringTokenizer(this.owner.owner.pickedFileName, "(");
        new MemberDatabase(this.owner.owner).deleteMember(stringTokenizer.nextToken().substring(3));
    }

    /**
     * The file is deleted before the list reloads, so the list no longer shows it.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        String str = Environment.getExternalStorageDirectory() + "/งาน/";
        if (!new File(str).exists()) {
            new File(str).mkdirs();
        }
        // Adds back the .gps extension that loadFileList strips from the names shown in the list.
        new File(str + this.owner.owner.pickedFileName + ".gps").delete();
        Toast.makeText(this.owner.owner.getBaseContext(), "ลบไฟล์" + this.owner.owner.pickedFileName + "เรียบร้อยแล้ว", Toast.LENGTH_LONG).show();
        loadFileList();
    }
}
