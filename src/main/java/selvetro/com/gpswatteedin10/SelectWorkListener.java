/*
 * Opens a saved job when a list item is tapped. The item text becomes sourceText, loadFile reads
 * it, the plot is marked closed and openDialog is dismissed.
 */
package selvetro.com.gpswatteedin10;

import android.view.View;
import android.widget.AdapterView;

class SelectWorkListener implements AdapterView.OnItemClickListener {
    final gpswatteedinr owner;

    SelectWorkListener(gpswatteedinr activity) {
        this.owner = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        GeoConverter.sourceText = adapterView.getItemAtPosition(i).toString();
        this.owner.loadFile();
        GeoConverter.plotClosed = 1;
        this.owner.openDialog.dismiss();
    }
}
