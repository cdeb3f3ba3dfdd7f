/*
 * Renders a JFreeChart into a PDF by drawing it through a Graphics2D onto a template of width by
 * height points, then placing that template at the lower-left corner of the content. Any failure
 * is printed and swallowed, so callers never see an exception.
 */
package com.dorravia.test;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.DefaultFontMapper;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.JFreeChart;

public class WriteChartToPDF {
	
	// write chart.
	public static void writeChartToPDF(Document document, PdfContentByte contentByte, JFreeChart chart, int width,
			int height) {
		try {
			PdfTemplate template = contentByte.createTemplate(width, height);
			Graphics2D graphics2d = template.createGraphics(width, height, new DefaultFontMapper());
			Rectangle2D rectangle2d = new Rectangle2D.Double(0, 0, width, height);

			chart.draw(graphics2d, rectangle2d);

			graphics2d.dispose();
			contentByte.addTemplate(template, 0, 0);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
