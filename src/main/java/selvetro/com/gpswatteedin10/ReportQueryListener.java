/*
 * Totals the plot records stored for the month and year picked on the Report screen. It queries
 * the members table through MemberDatabase and counts the rows. For each row it sums an area and a
 * cost worked out from area and rate. It then makes the six result views visible and fills in
 * three of them.
 */
package selvetro.com.gpswatteedin10;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

class ReportQueryListener implements View.OnClickListener {
    final Report owner;

    ReportQueryListener(Report report) {
        this.owner = report;
    }

    public void onClick(View view) {
        Cursor cursor;
        MemberDatabase memberDatabase = new MemberDatabase(this.owner.getBaseContext());
        memberDatabase.getWritableDatabase();
        SQLiteDatabase readableDatabase = memberDatabase.getReadableDatabase();
        int selectedItemPosition = this.owner.monthSpinner.getSelectedItemPosition();
        // The year spinner starts at 2558 (Buddhist era)
        int year = 2558 + this.owner.yearSpinner.getSelectedItemPosition();
        // Position 12 stands for the whole year
        if (selectedItemPosition != 12) {
            // The month column is compared with the spinner position itself, so the first month
            // entry matches month 0.
            cursor = readableDatabase.query("members", new String[]{"*"}, "month=? AND year=?", new String[]{String.valueOf(selectedItemPosition), String.valueOf(year)}, null, null, null, null);
        } else {
            cursor = readableDatabase.query("members", new String[]{"*"}, "year=?", new String[]{String.valueOf(year)}, null, null, null, null);
        }
        double cost = 0;
        double area = 0;
        int i = 0;
        // An empty result skips the loop, so the count, area and cost all stay at 0 and the views
        // show zeros.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Column 4 is used as area and column 5 as a rate, and cost adds |area| × rate /
                // 1600; area 3200 at rate 500 adds 1000.
                area += Math.abs(Double.parseDouble(cursor.getString(4)));
                cost += (Math.abs(Double.parseDouble(cursor.getString(4))) * Double.parseDouble(cursor.getString(5))) / 1600.0d;
                i++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        readableDatabase.close();
        // The six result views are shown before their text is set.
        this.owner.headCostView.setVisibility(View.VISIBLE);
        this.owner.costView.setVisibility(View.VISIBLE);
        this.owner.headAreaView.setVisibility(View.VISIBLE);
        this.owner.areaView.setVisibility(View.VISIBLE);
        this.owner.headNoPangView.setVisibility(View.VISIBLE);
        this.owner.noPangView.setVisibility(View.VISIBLE);
        this.owner.noPangView.setText("    " + i + " แปลง");
        this.owner.areaView.setText("    " + GeoConverter.formatAreaText(area));
        this.owner.costView.setText("    " + GeoConverter.formatTwoDecimalsWithComma.format(cost) + " บาท");
    }
}
