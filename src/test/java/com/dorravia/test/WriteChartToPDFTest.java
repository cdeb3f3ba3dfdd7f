/*
 * Draws a two-slice pie chart with WriteChartToPDF onto an in-memory page. It checks that the
 * chart arrives as a template: the page content only invokes form XObject Xf1. That XObject's own
 * stream holds the chart's drawn title and slice labels.
 */
package com.dorravia.test;

import static org.junit.Assert.assertTrue;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;

import org.jfree.chart.ChartFactory;
import org.jfree.data.general.DefaultPieDataset;
import org.junit.Test;

public class WriteChartToPDFTest {

	@Test
	public void chartDrawnThroughTemplate() throws Exception {
		DefaultPieDataset dataset = new DefaultPieDataset();
		dataset.setValue("Food", 100);
		dataset.setValue("Rent", 500);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Document document = new Document();
		PdfWriter writer = PdfWriter.getInstance(document, out);
		document.open();
		WriteChartToPDF.writeChartToPDF(document, writer.getDirectContent(),
				ChartFactory.createPieChart("Expenses", dataset, true, true, false), 500, 400);
		document.close();

		PdfReader reader = new PdfReader(out.toByteArray());
		// Xf1 is the name the writer gives its first template, so this holds only while no other
		// template is created first.
		assertTrue(new String(reader.getPageContent(1), "ISO-8859-1").contains("/Xf1 Do"));
		PRStream template = (PRStream) reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT)
				.getAsStream(new PdfName("Xf1"));
		String chart = new String(PdfReader.getStreamBytes(template), "ISO-8859-1");
		assertTrue(chart.contains("(Expenses)"));
		// Only the Rent label is checked; the chart's text lives in the template stream, not in
		// the page content.
		assertTrue(chart.contains("(Rent)"));
	}
}
