/*
 * Runs ATL transformations from the command line. run first checks that all eight model lists have
 * the same length. It then loads each input metamodel and model and registers them with an EMF
 * virtual machine launcher under their given names, and creates an empty output model for each
 * output metamodel. getModulesList compiles every comma-separated ATL file to a sibling .asm file
 * and opens it as a stream for the launcher. After the launch in run mode, each output model is
 * written to the path it was stored under. Lists are matched by index, so entry i of every list
 * describes the same model.
 */
package trafo.assistant.extractor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.eclipse.m2m.atl.core.IModel;
import org.eclipse.m2m.atl.core.IReferenceModel;
import org.eclipse.m2m.atl.core.ModelFactory;
import org.eclipse.m2m.atl.core.emf.EMFExtractor;
import org.eclipse.m2m.atl.core.emf.EMFInjector;
import org.eclipse.m2m.atl.core.emf.EMFModelFactory;
import org.eclipse.m2m.atl.core.launch.ILauncher;
import org.eclipse.m2m.atl.engine.compiler.atl2006.Atl2006Compiler;
import org.eclipse.m2m.atl.engine.emfvm.launch.EMFVMLauncher;

/**
 * Class used to run an ATL transformation on models. 
 * Assumes trafo and model paths are given in the input arguments.
 */

public class ATLRunner {
	
	/**
	 * 
	 * @param args- below are listed arguments
			  [0] - trafo path
              [1] - input metamodel paths
              [2] - input model paths
              [3] - output metamodel paths
              [4] - output model paths
              [5] - input metamodel names
              [6] - input model names
              [7] - output metamodel names
              [8] - output model names

	 */
	public static void main(String[] args) throws Exception {
		// Elapsed time is measured in milliseconds and divided by 1000 below, so 2500 ms prints as
		// 2.5 seconds.
		double startTime=System.currentTimeMillis();
		// Each argument becomes a one-element list, so this entry point handles exactly one input
		// and one output model, though several ATL files can still be passed comma-separated in
		// the first argument.
		run(args[0],
				Arrays.asList(args[1]),
				Arrays.asList(args[2]),
				Arrays.asList(args[3]),
				Arrays.asList(args[4]),
				Arrays.asList(args[5]),
				Arrays.asList(args[6]),
				Arrays.asList(args[7]),
				Arrays.asList(args[8]));
		double endTime=  System.currentTimeMillis();
		double totalTime = endTime - startTime;
		System.out.println("Total Execution Time: " + (totalTime/1000));
	}
	
	public static void run(String trafoPath,
							List<String> inMM, 
                            List<String> inM, 
                            List<String> outMM, 
                            List<String> outM,
                            List<String> inMMName,
                            List<String> inMName,
                            List<String> outMMName,
                            List<String> outMName) throws Exception {
		EMFInjector injector = new EMFInjector();
		ModelFactory modelFactory = new EMFModelFactory();
		
		ILauncher transformationLauncher = new EMFVMLauncher();
		// getOptions also registers the ecore resource factory globally, and this happens before
		// any metamodel file is injected below.
		Map<String, Object> launcherOptions =  getOptions();
		transformationLauncher.initialize(launcherOptions);
		
		
		List<Integer> sizes = Arrays.asList(inMM.size(), 
                inM.size(), 
                outMM.size(), 
                outM.size(),
                inMMName.size(),
                inMName.size(),
                outMName.size(),
                outMMName.size());
		// Stops after counting two distinct sizes, since two already means the lists differ in
		// length; the get(i) calls below rely on equal lengths.
		if(sizes.stream().distinct().limit(2).count() > 1){
			throw new Exception();
		}
		
		int i = 0;
		//load metamodels and models
		for (String inRel : inMM  ) {
			
			IReferenceModel inputMetamodel = modelFactory.newReferenceModel();		
			injector.inject(inputMetamodel, inRel);
			IModel inputModel = modelFactory.newModel(inputMetamodel);
			// Input model i is read against metamodel i, so the model at each index must conform
			// to the metamodel at the same index.
			injector.inject(inputModel, inM.get(i));
			transformationLauncher.addInModel(inputModel, inMName.get(i), inMMName.get(i));
			i++;
		}
		//Store output models
   		Map<String, IModel> outModels = new HashMap<String, IModel>();
   		
		i = 0;
		for (String outRel : outMM  ) {
			IReferenceModel outputMetamodel = modelFactory.newReferenceModel();		
			injector.inject(outputMetamodel, outRel);
			IModel outputModel = modelFactory.newModel(outputMetamodel);			
			transformationLauncher.addOutModel(outputModel, outMName.get(i), outMMName.get(i));
			// Keyed by output file path so that, after the launch, each populated model can be
			// extracted to its own file.
			outModels.put(outM.get(i),outputModel);
			i++;
		}

		InputStream[] modulesStreams = getModulesList(trafoPath);
		
		EMFExtractor extractor = new EMFExtractor();
		// The launch fills the output models, and they are only written to disk afterwards in the
		// loop below.
		transformationLauncher.launch("run", new NullProgressMonitor(), launcherOptions, modulesStreams);
		
		for (Map.Entry<String, IModel>  outModel : outModels.entrySet()) {
			extractor.extract(outModel.getValue(), outModel.getKey());
		}
		

		
	}
	
	private static Map<String, Object> getOptions() {
		Map<String, Object> options = new HashMap<String, Object>();
		
		options.put("supportUML2Stereotypes", "false");
		options.put("printExecutionTime", "true");
		options.put("OPTION_CONTENT_TYPE", "false");
		options.put("allowInterModelReferences", "false");
		options.put("step", "false");
		
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(
                "ecore", new EcoreResourceFactoryImpl());
		
		return options;
	}
	
	private static InputStream[] getModulesList(String modules_input)  throws IOException {
		String[] moduleNames = modules_input.split(",");
		
		InputStream[] modules = new InputStream[moduleNames.length];
		
		for(int i = 0; i < moduleNames.length; i++){
			
			// Swaps the extension for asm beside the source file, so trafos/A2B.atl compiles to
			// trafos/A2B.asm; names are trimmed, so "a.atl, b.atl" also works.
			final String asmModulePath = new Path(moduleNames[i].trim()).removeFileExtension().addFileExtension("asm").toString();
			Atl2006Compiler compiler =  new Atl2006Compiler();
			System.out.println(modules_input);
			compiler.compile(new FileInputStream(new File(moduleNames[i].trim())), asmModulePath);		
			modules[i] = new FileInputStream(asmModulePath);
			
		}
		return modules;
	}
	
	
}
