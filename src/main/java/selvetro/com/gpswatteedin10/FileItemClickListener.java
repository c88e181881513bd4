/*
 * Handles a tap on the file list: it stores the tapped item's text in pickedFileName and asks for
 * confirmation in an AlertDialog. DeleteFileListener later reads pickedFileName, so the name must
 * be set before the dialog appears.
 */
package selvetro.com.gpswatteedin10;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class FileItemClickListener implements AdapterView.OnItemClickListener {
    final gpswatteedinr owner;

    FileItemClickListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.owner.pickedFileName = adapterView.getItemAtPosition(i).toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner);
        builder.setTitle("ลบไฟล์");
        builder.setMessage("ต้องการลบไฟล์" + this.owner.pickedFileName);
        // The positive slot gets DeleteCancelListener and the negative slot gets
        // DeleteFileListener, so deletion runs from the negative button.
        builder.setPositiveButton("ยกเลิก", new DeleteCancelListener(this));
        builder.setNegativeButton("ตกลง", new DeleteFileListener(this));
        builder.show();
    }
}
