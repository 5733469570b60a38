// Stand-in for ATL's parser: reads an ATL module's rules, patterns, bindings and the navigations on rule variables in them.
package org.eclipse.m2m.atl.engine.parser;

import anatlyzer.atlext.ATL.ATLPackage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.m2m.atl.core.ATLCoreException;
import org.eclipse.m2m.atl.core.IModel;
import org.eclipse.m2m.atl.core.emf.EMFModel;

public class AtlParser {

	private static final Pattern SKIPPED = Pattern.compile("--[^\n]*|'(\\\\.|[^'\\\\])*'");
	private static final Pattern RULE = Pattern.compile("\\brule\\s+\\w+[^{]*\\{");
	private static final Pattern FROM = Pattern.compile("\\bfrom\\b"), TO = Pattern.compile("\\bto\\b");
	private static final Pattern ELEMENT = Pattern.compile("(\\w+)\\s*:\\s*(\\w+!)?(\\w+)\\s*(\\(?)");
	private static final Pattern BINDING = Pattern.compile("(\\w+)\\s*<-\\s*([^,]*[^,\\s])");
	private static final Pattern NAVIGATION = Pattern.compile("(?<![\\w.])(\\w+)\\s*\\.\\s*(\\w+)\\b(?!\\s*\\()");

	private String text;

	public void inject(IModel targetModel, String atlPath) throws ATLCoreException {
		try {
			text = Files.readString(Path.of(atlPath));
		} catch (IOException e) {
			throw new ATLCoreException(e.toString());
		}
		// comments and strings become blanks; level[d] also blanks what lies deeper than d brackets
		String masked = SKIPPED.matcher(text).replaceAll(m -> m.group().replaceAll("[^\n]", " "));
		String[] level = { nested(masked, 0), nested(masked, 1), nested(masked, 2) };
		// Only rules become module elements here; helpers and the module's name and model
		// declarations are dropped, which ATL's parser keeps in the module.
		EObject module = EcoreUtil.create(ATLPackage.eINSTANCE.getModule());
		Matcher rule = RULE.matcher(level[0]);
		while (rule.find()) {
			int start = rule.end(), end = level[0].indexOf('}', start);
			Matcher to = TO.matcher(level[1]).region(start, end);
			int outStart = to.find() ? to.end() : end;
			boolean matched = FROM.matcher(level[1]).region(start, end).find();
			EObject current = add(module, "elements", matched ? "MatchedRule" : "Rule");
			EObject[] patterns = { matched ? add(current, "inPattern", "InPattern") : null, add(current, "outPattern", "OutPattern") };
			Map<String, EObject> variables = new HashMap<>();
			for (Matcher element = ELEMENT.matcher(level[1]).region(start, end); element.find();) {
				EObject pattern = patterns[element.start() < outStart ? 0 : 1];
				EObject declaration = add(pattern, "elements", pattern.eClass().getName() + "Element");
				set(declaration, "varName", element.group(1));
				set(add(declaration, "type", "OclModelElement"), "name", element.group(3));
				variables.put(element.group(1), declaration);
			}
			// the bindings of each out-pattern element, at the commas that no bracket holds
			for (Matcher element = ELEMENT.matcher(level[1]).region(outStart, end); element.find();) {
				if (!element.group(4).isEmpty()) {
					Matcher binding = BINDING.matcher(level[2]).region(element.end(), level[1].indexOf(')', element.end()));
					while (binding.find()) {
						addBinding(variables.get(element.group(1)), binding, masked, variables);
					}
				}
			}
		}
		((EMFModel) targetModel).getResource(atlPath).getContents().add(module);
	}

	private void addBinding(EObject outElement, Matcher binding, String masked, Map<String, EObject> variables) {
		// A binding's value is always a bare OclExpression that only lists the navigations found
		// in its text, whereas ATL's parser gives the parsed expression itself, such as an
		// operator call, with its whole tree.
		EObject newBinding = add(outElement, "bindings", "Binding"), value = add(newBinding, "value", "OclExpression");
		set(newBinding, "propertyName", binding.group(1));
		set(value, "location", location(binding.start(2), binding.end(2)));
		Matcher navigation = NAVIGATION.matcher(masked).region(binding.start(2), binding.end(2));
		while (navigation.find()) {
			if (variables.containsKey(navigation.group(1))) {
				EObject call = add(value, "navigations", "NavigationOrAttributeCallExp");
				set(add(call, "source", "VariableExp"), "referredVariable", variables.get(navigation.group(1)));
				set(call, "name", navigation.group(2));
				set(call, "location", location(navigation.start(), navigation.end()));
			}
		}
	}

	private static String nested(String masked, int depth) {
		StringBuilder result = new StringBuilder(masked);
		for (int i = 0, current = 0; i < masked.length(); i++) {
			char c = masked.charAt(i);
			current -= ")}]".indexOf(c) >= 0 ? 1 : 0;
			if (current > depth && c != '\n') {
				result.setCharAt(i, ' ');
			}
			current += "({[".indexOf(c) >= 0 ? 1 : 0;
		}
		return result.toString();
	}

	private String location(int start, int end) {
		return position(start) + "-" + position(end);
	}

	private String position(int offset) {
		return text.substring(0, offset).split("\n", -1).length + ":" + (offset - text.lastIndexOf('\n', offset - 1));
	}

	// Makes an object of the named class, of the package of the feature's type, and puts it in the owner's feature
	private static EObject add(EObject owner, String feature, String eClass) {
		EClass type = (EClass) owner.eClass().getEStructuralFeature(feature).getEType();
		EObject object = EcoreUtil.create((EClass) type.getEPackage().getEClassifier(eClass));
		set(owner, feature, object);
		return object;
	}

	@SuppressWarnings("unchecked")
	private static void set(EObject object, String name, Object value) {
		EStructuralFeature feature = object.eClass().getEStructuralFeature(name);
		if (feature.isMany()) {
			((List<Object>) object.eGet(feature)).add(value);
		} else {
			object.eSet(feature, value);
		}
	}
}
