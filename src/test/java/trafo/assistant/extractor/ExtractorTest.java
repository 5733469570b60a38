/*
 * Runs ModelExtractor, ATLExtractor and ATLRunner on the Families2Persons example files and checks
 * what they print or write. Printed output is caught by swapping System.out around each call, and
 * the runner tests share one helper where only the output-model names vary.
 */
package trafo.assistant.extractor;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExtractorTest {

	private static final String EXAMPLE = "examples/Families2Persons/";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private interface Job {
		void run() throws Exception;
	}

	/**
	 * Restores System.out in finally, so a failing job does not leave later tests writing into
	 * this buffer; the result is trimmed of surrounding whitespace.
	 */
	private static String printed(Job job) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			job.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString().trim();
	}

	@Test
	public void modelExtractorPrintsEachLeafPath() throws Exception {
		String paths = printed(() -> ModelExtractor.extract(EXAMPLE + "Families.ecore", EXAMPLE + "sample-Families.xmi"));
		assertTrue(paths.startsWith("Family lastName $March$ father Member firstName $Jim$ Family lastName $March$ mother "));
		assertTrue(paths.endsWith("Family lastName $Sailor$ daughters Member firstName $Kelly$"));
	}

	@Test
	public void modelExtractorPrintsLoadError() throws Exception {
		assertTrue(printed(() -> ModelExtractor.extract(EXAMPLE + "Families.ecore", "missing.xmi")).contains("missing.xmi"));
	}

	@Test
	public void atlExtractorPrintsBindings() throws Exception {
		String binding = "Member fullName  (firstName familyName|familyName firstName)";
		String printed = printed(() -> ATLExtractor.extractModel(EXAMPLE + "Families2Persons.atl"));
		// The two rules and the value's two navigations can come out in either order, so the
		// pattern accepts each arrangement; passing printed as the message shows the actual output
		// on failure.
		assertTrue(printed, printed.matches("Male " + binding + " Female " + binding + "|Female " + binding + " Male " + binding));
	}

	@Test
	public void atlExtractorTakesOnlyMatchedRulesAndInPatternNavigations() throws Exception {
		File module = folder.newFile("T.atl");
		Files.writeString(module.toPath(), "module T;\ncreate OUT : MM from IN : MM;\nrule A2B {\n\tfrom a : MM!A\n\tto b : MM!B (\n"
				+ "\t\tx <- a.p + b.q,\n\t\ty <- a.r\n\t)\n}\nrule Called() {\n\tto c : MM!C (z <- c.s)\n}\n");
		String printed = printed(() -> ATLExtractor.extractModel(module.getPath()));
		// Only x and y of the matched rule appear: b.q starts from the out variable and c.s sits
		// in a called rule, and neither is printed.
		assertTrue(printed, printed.equals("B A x  p B A y  r") || printed.equals("B A y  r B A x  p"));
	}

	/**
	 * Every list holds a single entry except outMName, so a test can give that one a different
	 * length.
	 */
	private void run(String... outMName) throws Exception {
		ATLRunner.run(EXAMPLE + "Families2Persons.atl", List.of(EXAMPLE + "Families.ecore"), List.of(EXAMPLE + "sample-Families.xmi"),
				List.of(EXAMPLE + "Persons.ecore"), List.of(folder.getRoot() + "/Persons.xmi"), List.of("Families"), List.of("IN"), List.of("Persons"), List.of(outMName));
	}

	@Test
	public void atlRunnerWritesOutputModel() throws Exception {
		run("OUT");
		assertTrue(new File(folder.getRoot(), "Persons.xmi").isFile());
	}

	@Test(expected = Exception.class)
	public void atlRunnerRefusesListsOfDifferentLengths() throws Exception {
		// Two output-model names against one of everything else must throw.
		run("OUT", "MORE");
	}
}
