/*
 * Shows a table header cell as a list with one row per line of the header text, so a header string
 * holding line breaks appears on several centered lines.
 */
import java.awt.Color;
import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class MultiLineHeaderRenderer extends JList
implements TableCellRenderer {
  public MultiLineHeaderRenderer() {
    setOpaque(true);
    setForeground(UIManager.getColor("TableHeader.foreground"));
    setBackground(Color.lightGray);
    setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    // The default list cell renderer is a JLabel, so centering it centers every header line.
    ListCellRenderer renderer = getCellRenderer();
    ((JLabel)renderer).setHorizontalAlignment(JLabel.CENTER);
    setCellRenderer(renderer );
  }

  public Component getTableCellRendererComponent(
   JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    setFont(table.getFont());
    // A null header value gives an empty list; readLine splits on \n, \r or \r\n, so "Max\nTemp"
    // becomes two rows.
    String str = (value == null) ? "" : value.toString();
    BufferedReader br = new BufferedReader(new StringReader(str));
    String line;
    Vector v = new Vector();
    try {
      while ((line = br.readLine()) != null) {
	v.addElement(line);
      }
    }
    catch (IOException ex) { ex.printStackTrace();}

    setListData(v);
    return this;
  }
}
