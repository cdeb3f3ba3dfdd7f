/*
 * Builds an expense report PDF from a JSON request file. The expense pages come first, then a pie
 * chart of the request's types on a new page. Once that PDF is closed, a second copy with the
 * background image is written from it. A missing argument fails with an
 * ArrayIndexOutOfBoundsException.
 */
package com.dorravia.example;

import com.dorravia.constants.PDFConstants;
import com.dorravia.controller.PDFBackground;
import com.dorravia.test.GeneratePDF;
import com.dorravia.test.WriteChartToPDF;
import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.jfree.chart.ChartFactory;
import org.jfree.data.general.DefaultPieDataset;

// Does the caller's part: reads a request, writes the report with its pie chart, then a copy with a background.
// Arguments: <request.json> <report.pdf> <background image> <report with background.pdf>
public class ExpenseReportExample {

	public static void main(String[] args) throws Exception {
		// The whole file is read and decoded as UTF-8 before it is parsed as one JSON object.
		JSONObject request = JSONObject.fromObject(new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8"));
		Document document = new Document();
		PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(args[1]));
		document.open();
		GeneratePDF.createPDF(request.getJSONArray("expenses"), document, request.getString("userId"),
				request.getString("startMonth"), request.getString("year"), request.getString("endMonth"),
				request.getString("endYear"), request.getString("limit"), request.getString("title"));

		DefaultPieDataset dataset = new DefaultPieDataset();
		JSONArray types = request.getJSONArray("types");
		for (int i = 0; i < types.size(); i++) {
			JSONObject type = types.getJSONObject(i);
			// The key named by PieData1 gives the slice label and the key named by PieData2 gives
			// its value as a string. A non-numeric value throws NumberFormatException before the
			// report is finished.
			dataset.setValue(type.getString(PDFConstants.PieData1),
					Double.parseDouble(type.getString(PDFConstants.PieData2)));
		}
		document.newPage();
		WriteChartToPDF.writeChartToPDF(document, writer.getDirectContent(),
				ChartFactory.createPieChart(PDFConstants.PieChartTitle, dataset, true, true, false), 500, 400);
		// Closing first flushes the finished report to args[1], which setBackground then reads as
		// its source.
		document.close();

		PDFBackground.setBackground(args[1], args[3], args[2]);
	}
}
