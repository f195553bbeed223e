/*
 * Stand-in for the maker's spreadsheet converter (com.jalmedex.applications.duplo.ExcelCsvConvertor):
 * the first sheet of an .xls workbook as CSV text, read with Apache POI.
 */
package com.jalmedex.applications.duplo;

import java.io.IOException;
import java.io.InputStream;

import javax.activation.DataHandler;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class ExcelCsvConvertor {

    /**
     * One line per row, cells as shown by the sheet and separated by commas; a cell holding a
     * comma, quote or line break is quoted, with its quotes doubled. The result's content is the
     * CSV String.
     */
    public DataHandler workbookToCSV(DataHandler workbook) throws IOException {
        StringBuilder csv = new StringBuilder();
        try (InputStream in = workbook.getInputStream(); HSSFWorkbook book = new HSSFWorkbook(in)) {
            DataFormatter formatter = new DataFormatter();
            Sheet sheet = book.getSheetAt(0);
            for (int r = sheet.getFirstRowNum(); r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                for (int c = 0; row != null && c < row.getLastCellNum(); c++) {
                    Cell cell = row.getCell(c);
                    String value = cell == null ? "" : formatter.formatCellValue(cell);
                    if (c > 0) {
                        csv.append(',');
                    }
                    if (value.indexOf(',') >= 0 || value.indexOf('"') >= 0 || value.indexOf('\n') >= 0) {
                        value = '"' + value.replace("\"", "\"\"") + '"';
                    }
                    csv.append(value);
                }
                csv.append('\n');
            }
        }
        return new DataHandler(csv.toString(), "text/plain");
    }
}
