package trafo.assistant.extractor;

import anatlyzer.atl.model.ATLModel;
import anatlyzer.atlext.ATL.ATLPackage;
import anatlyzer.atlext.ATL.Binding;
import anatlyzer.atlext.ATL.MatchedRule;
import anatlyzer.atlext.ATL.Rule;
import anatlyzer.atlext.OCL.NavigationOrAttributeCallExp;
import anatlyzer.atlext.OCL.OclExpression;
import anatlyzer.atlext.OCL.VariableExp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.m2m.atl.core.ATLCoreException;
import org.eclipse.m2m.atl.core.IReferenceModel;
import org.eclipse.m2m.atl.core.ModelFactory;
import org.eclipse.m2m.atl.core.emf.EMFModel;
import org.eclipse.m2m.atl.core.emf.EMFModelFactory;
import org.eclipse.m2m.atl.engine.parser.AtlParser;
import org.eclipse.ocl.OCL;
import org.eclipse.ocl.ParserException;
import org.eclipse.ocl.Query;
import org.eclipse.ocl.ecore.Constraint;
import org.eclipse.ocl.ecore.EcoreEnvironmentFactory;
import org.eclipse.ocl.expressions.OCLExpression;
import org.eclipse.ocl.helper.OCLHelper;

/**
 * Parses an ATL transformation and prints one space-separated encoding of the bindings found in
 * its matched rules.
 */
public class ATLExtractor {

	public static void main(String[] args) throws Exception {
		extractModel(args[0]);
	}

	public static void extractModel(String atlPath) throws ATLCoreException, ParserException {
		//Create a model related to the file 'atlPath'
		ATLModel atlModel = getATLModel(atlPath);
		//Get all binding elements
		List<Binding> bindings = getBindings(atlModel);
		
		// The result ends with a trailing space, and the binding order follows HashSet iteration,
		// not the order in the file.
		System.out.println(getEncodedBinding(bindings));
	
	}
	
	// parse the ATL file into an ATL model
	private static ATLModel getATLModel(String atlPath) throws ATLCoreException {
		AtlParser atlParser = new AtlParser();
		ModelFactory modelFactory = new EMFModelFactory();
		IReferenceModel atlMetamodel = modelFactory.getBuiltInResource("ATL.ecore");
		EMFModel atlDynModel = (EMFModel) modelFactory.newModel(atlMetamodel);
		atlParser.inject(atlDynModel, atlPath);
		Resource originalTrafo = atlDynModel.getResource();
		return new ATLModel(originalTrafo, originalTrafo.getURI().toFileString(), true);
	}
	
	private static String getEncodedBinding(List<Binding> bindings) throws ParserException {
		String result = "";
		// Bindings have only info about location of target, is the 
		// initial point for parsing
		// and find the right part of binding
		for (Binding binding : bindings) {
			// get the rule of binding
			Rule r = binding.getOutPatternElement().getOutPattern().getRule();
			// Bindings of rules that are not a MatchedRule add nothing to the output.
			if(r instanceof MatchedRule)
			{
				MatchedRule mr = (MatchedRule) r;
				List<String> inPatternVarNames = new ArrayList<>();
				// get a list of variable names
				mr.getInPattern().getElements().forEach(e -> inPatternVarNames.add(e.getVarName()));
				// Only the first in-pattern element's type is written, so get(0) requires a
				// non-empty in pattern. All in-pattern variable names still filter the
				// navigations.
				result += binding.getOutPatternElement().getType().getName() + " " 
						+ mr.getInPattern().getElements().get(0).getType().getName() + " "
						+ binding.getPropertyName() + " " 
						+ getRightBindings(binding.getValue(), inPatternVarNames) + " ";
			}
		}
		return result;
	}

	private static List<Binding> getBindings(ATLModel atlModel) throws ParserException {
		OCL<?, EClassifier, ?, ?, ?, EParameter, ?, ?, ?, Constraint, EClass, EObject> ocl = OCL
				.newInstance(EcoreEnvironmentFactory.INSTANCE);

		OCLHelper<EClassifier, ?, ?, Constraint> helper = ocl.createOCLHelper();
		
		helper.setContext(ATLPackage.eINSTANCE.getModule());
		OCLExpression<EClassifier> expression = helper.createQuery("Binding.allInstances()");
		Query<EClassifier, EClass, EObject> query = ocl.createQuery(expression);
		// The cast requires the OCL evaluation of allInstances() to yield a HashSet.
		HashSet<Object> instances = (HashSet<Object>) query.evaluate(atlModel.getRoot());
		List<Binding> bindingList = new ArrayList<>();
		instances.forEach(object -> bindingList.add((Binding) object));
		return bindingList;
	}

	/**
	 * Returns the names of navigations made directly on an in-pattern variable within the rows of
	 * expr, each preceded by a space, e.g. " name age", or an empty string when none match.
	 */
	public static String getRightBindings(OclExpression  expr, List<String> inPatternVarNames) throws ParserException
	{

		String resultList = new String();
		OCL<?, EClassifier, ?, ?, ?, EParameter, ?, ?, ?, Constraint, EClass, EObject> ocl = OCL
				.newInstance(EcoreEnvironmentFactory.INSTANCE);
		// create new helper to query the navigation calls
		OCLHelper<EClassifier, ?, ?, Constraint> helper = ocl.createOCLHelper();
		helper.setContext(ATLPackage.eINSTANCE.getModule());
		OCLExpression<EClassifier> expression = helper.createQuery("OCL::NavigationOrAttributeCallExp.allInstances()");
		Query<EClassifier, EClass, EObject> query = ocl.createQuery(expression);
		// allInstances() is not limited to the subtree of expr, which is why the calls are
		// filtered by row range below.
		HashSet<Object> instances = (HashSet<Object>) query.evaluate(expr);
		// create new array list for all navigation calls
		List<NavigationOrAttributeCallExp> navigationCalls = new ArrayList<>();
		// add all items to navigationCalls list
		instances.forEach(object -> navigationCalls.add((NavigationOrAttributeCallExp) object));
		// points for binding part (start line - end line)
		String locationParts[] = expr.getLocation().split("-");

		// get info about starting and ending row of expression
		int expStartRow = Integer.parseInt(locationParts[0].split(":")[0]);
		// Locations look like "12:5-14:20", giving rows 12 and 14. Columns are dropped, so a call
		// on a row shared with another binding also passes.
		int expEndRow = Integer.parseInt(locationParts[1].split(":")[0]);

		// naive approach - take all navigation calls within binding
		for (NavigationOrAttributeCallExp call : navigationCalls) {
			//parse the location of navigation call
			// and only add those that are within the binding
			locationParts = call.getLocation().split("-");
			
			int navStartRow = Integer.parseInt(locationParts[0].split(":")[0]);
			int navEndRow = Integer.parseInt(locationParts[1].split(":")[0]);
			
			if(expStartRow <= navStartRow && (expEndRow >= navEndRow))
			{
				// and use the variable only if it is within the in pattern
				if(call.getSource() instanceof VariableExp)
				{
					VariableExp ve = (VariableExp) call.getSource();
					// For s.a.b, only the inner call s.a has a VariableExp source, so only "a" is
					// added. Duplicates are kept.
					if (inPatternVarNames.contains(ve.getReferredVariable().getVarName()) )
					{
						resultList += " " +call.getName();
					}
				}
			}
		}
		return resultList;
	}

}
