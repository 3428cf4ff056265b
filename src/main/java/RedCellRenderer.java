/*
 * Paints table rows that were registered through setRowToColor light red and paints every other
 * cell white, whether or not it is selected.
 */
import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RedCellRenderer extends DefaultTableCellRenderer {
    private Vector colored_row_vector;

    public RedCellRenderer() {
        colored_row_vector = new Vector();
    }
    
    public Component getTableCellRendererComponent
    (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
         
         Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
         // The same component is reused for every cell, so the background is reset first;
         // otherwise red would carry over to later rows.
         cell.setBackground(Color.white);
	 
	 for(int v=0; v<colored_row_vector.size(); v++){
	   if(row==((Integer)colored_row_vector.elementAt(v)).intValue()){
	     cell.setBackground(new Color(255,150,150));
	   }
	 }
	 
         return cell;
    }
    
    /**
     * Rows are only added, never removed.
     */
    public void setRowToColor(int row){
      colored_row_vector.add(new Integer(row));
    }
    
  }
