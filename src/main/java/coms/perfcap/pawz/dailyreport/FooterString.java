/*
 * Builds the closing HTML of the daily report page as one string. It ends the open data table,
 * adds a three-row colour legend (green, orange, red against two thresholds), then closes a cell,
 * row and table that were opened before this fragment, and finally the body and html elements.
 */
package coms.perfcap.pawz.dailyreport;

public class FooterString {

	public String footerString() {
		String rtrnVal = "";
		rtrnVal += "</table>";
		rtrnVal += "<p>&nbsp;</p><p>&nbsp;</p>";
		rtrnVal += "<p align=center> <strong>Total Number of Nodes with Av. Or Max exceeding ";
		rtrnVal += "the threshold during a given period of the day</strong></p>";
		rtrnVal += "<table width=60% border=0 cellspacing=0 cellpadding=0>";
		rtrnVal += "<tr> ";
		rtrnVal += "<td width=9%>&nbsp;</td>";
		// Widths are set only on this first legend row; the later rows reuse the same four-column
		// layout of spacer, swatch, colon and label.
		rtrnVal += "<td width=11% bgcolor=#008000>&nbsp;</td>";
		rtrnVal += "<td width=3%><div align=center><strong>: </strong></div></td>";
		rtrnVal += "<td width=77%>Metric &lt; Threshold 1 </td>";
		rtrnVal += "</tr>";

		// Empty rows between the coloured entries only add vertical spacing.
		rtrnVal += "  <tr> ";
		rtrnVal += "<td>&nbsp;</td>";
		rtrnVal += "<td>&nbsp;</td>";
		rtrnVal += "<td><div align=center></div></td>";
		rtrnVal += "<td>&nbsp;</td>";
		rtrnVal += "</tr>";

		rtrnVal += "<tr> ";
		rtrnVal += "<td>&nbsp;</td>";
		rtrnVal += "<td bgcolor=#ffa500>&nbsp;</td>";
		rtrnVal += "<td><div align=center><strong>:</strong></div></td>";
		rtrnVal += "<td> Threshold 2  &gt; Metric &gt; Threshold 1 </td>";
		rtrnVal += "</tr>";

		rtrnVal += "<tr> ";
		rtrnVal += "<td>&nbsp;</td>";
		rtrnVal += "<td>&nbsp;</td>";
		rtrnVal += "<td><div align=center></div></td>";
		rtrnVal += "<td>&nbsp;</td>";
		rtrnVal += "</tr>";

		rtrnVal += "<tr> ";
		rtrnVal += "<td>&nbsp;</td>";
		rtrnVal += "<td bgcolor=#FF0000>&nbsp;</td>";
		rtrnVal += "<td><div align=center><strong>:</strong></div></td>";
		rtrnVal += "<td>Metric &gt;  Threshold 2 </td>";
		rtrnVal += "</tr>";
		rtrnVal += "</table>";

		rtrnVal += "<p>&nbsp;</p>";

		// These closing tags end a cell, row and table opened before this fragment, so the page is
		// only well formed when the caller opened them first.
		rtrnVal += "<p>&nbsp;</p></td>";
		rtrnVal += "</tr>";
		rtrnVal += "</table>";
		rtrnVal += "<p>&nbsp;</p>";
		rtrnVal += "</body>";
		rtrnVal += "</html>";
		return rtrnVal;

	}	
}
