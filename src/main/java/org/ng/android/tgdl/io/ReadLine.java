package org.ng.android.tgdl.io;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a whole text file into a list of lines, decoded with the platform default charset.
 */
public class ReadLine {
	private BufferedReader in;
	private InputStreamReader converter;
	private String CurLine = null;

	public ReadLine(final String cFileName) throws FileNotFoundException {
		final File oFile = new File(cFileName);
		this.openFile(new FileInputStream(oFile));
	}

	private BufferedInputStream openFile(final InputStream input) {
		this.converter = new InputStreamReader(input);
		this.in = new BufferedReader(this.converter);
		return null;
	}

	/**
	 * Lines have no terminators. A read error ends the loop and returns the lines read so far. The
	 * reader is then closed, so a second call returns an empty list.
	 */
	public List<String> readLineBuffer() {
		final List<String> aRet = new ArrayList<String>();
		try {
			while ((this.CurLine = this.in.readLine()) != null) {
				aRet.add(this.CurLine);
			}
		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			try {
				this.in.close();
			} catch (final IOException e) {
			}
		}
		return aRet;
	}
}
