package org.ng.android.tgdl.io;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class ReadLineTest {

	@Test
	public void theFileLinesComeInOrder() throws Exception {
		File oFile = File.createTempFile("lines", ".txt");
		Files.write(oFile.toPath(), "first\n\nthird\r\nlast".getBytes());
		assertEquals(Arrays.asList("first", "", "third", "last"), new ReadLine(oFile.getPath()).readLineBuffer());
		oFile.delete();
	}

	@Test(expected = FileNotFoundException.class)
	public void aMissingFileIsReported() throws Exception {
		new ReadLine("no such file.txt");
	}
}
