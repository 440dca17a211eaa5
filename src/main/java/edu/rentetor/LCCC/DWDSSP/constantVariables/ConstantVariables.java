/*
 * Holds six static zero-based start positions (row, column and ID column) for training and test
 * data, which any code can read. The values come either from UpLoadFileDWD's static fields or from
 * a key=value text file. In the file, each recognised key carries a one-based number that is
 * stored minus one. Each call overwrites the fields it reaches, and keys missing from the file
 * keep their current value, which is zero before anything is set.
 */
package edu.rentetor.LCCC.DWDSSP.constantVariables;

import edu.rentetor.LCCC.DWDSSP.userInterface.UpLoadFileDWD;
import edu.rentetor.LCCC.DWDSSP.util.Debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

// this build the static int variables from user input
public class ConstantVariables {

    public static int  ROWSTART_TRAINDATA;
    public static int  COLSTART_TRAINDATA;
    public static int  IDSTART_TRAINDATA;

    public static int  ROWSTART_TESTDATA;
    public static int  COLSTART_TESTDATA;
    public static int  IDSTART_TESTDATA;

    public static void setVariable()
    {
        // These are copied without subtracting one, unlike the file route, so they are taken
        // exactly as UpLoadFileDWD holds them.
        ROWSTART_TRAINDATA=UpLoadFileDWD.rowAt1;
        COLSTART_TRAINDATA= UpLoadFileDWD.colAt1;
        IDSTART_TRAINDATA=  UpLoadFileDWD.IDCol1;
        ROWSTART_TESTDATA =  UpLoadFileDWD.rowAt2;
        COLSTART_TESTDATA =  UpLoadFileDWD.colAt2;
        IDSTART_TESTDATA=    UpLoadFileDWD.IDCol2;
    }


    public static void setVariable(String textFile)
    {
        // Try-with-resources closes both readers. Only IOException is caught, and it just prints a
        // message, so any lines read before the failure keep the values they set.
        try (FileReader fr = new FileReader(textFile);
             BufferedReader br = new BufferedReader(fr)) {
            String line ="";

            // Lines are applied in file order, so a key given twice ends with its last value.
            while ((line = br.readLine()) != null)
            {
                    testLine(line);
            }
        }
        catch(IOException ioe){
            System.out.println("File not found or wrong file 5");
        }
    }

    public static void testLine(String line)
    {
        // For example, "rowstart_traindata = 3" gives the key "rowstart_traindata", which matches
        // without regard to case, and stores 2. Unknown keys are ignored. A known key with nothing
        // after "=" throws ArrayIndexOutOfBoundsException, and a non-numeric value throws
        // NumberFormatException; neither is caught by setVariable.
        String[] values = line.split("=");
            if (values[0].trim().equalsIgnoreCase("ROWSTART_TRAINDATA"))
            {
                ROWSTART_TRAINDATA = (Integer.valueOf(values[1].trim())).intValue()-1;// java is starting with zero

            }
            else if (values[0].trim().equalsIgnoreCase("COLSTART_TRAINDATA"))
            {
                COLSTART_TRAINDATA =(Integer.valueOf(values[1].trim())).intValue()-1;// java is starting with zero
            }

            else if (values[0].trim().equalsIgnoreCase("IDSTART_TRAINDATA"))
            {
                IDSTART_TRAINDATA = (Integer.valueOf(values[1].trim())).intValue()-1;// java is starting with zero
            }
            else if (values[0].trim().equalsIgnoreCase("ROWSTART_TESTDATA"))
            {
                ROWSTART_TESTDATA = (Integer.valueOf(values[1].trim())).intValue()-1;// java is starting with zero
            }
            else if (values[0].trim().equalsIgnoreCase("COLSTART_TESTDATA"))
            {
                COLSTART_TESTDATA = (Integer.valueOf(values[1].trim())).intValue()-1;// java is starting with zero
            }
            else if (values[0].trim().equalsIgnoreCase("IDSTART_TESTDATA"))
            {
                IDSTART_TESTDATA = (Integer.valueOf(values[1].trim())).intValue()-1;// java is starting with zero
            }


    }

    /**
     * Reads SSP.properties from the working directory and passes four of the six fields, each with
     * its name, to Debug.traceIn.
     */
    public static void main(String[] args)
    {
        ConstantVariables.setVariable("SSP.properties");
        Debug.traceIn("ConstantVariables.ROWSTART_TRAINDATA",ConstantVariables.ROWSTART_TRAINDATA);
        Debug.traceIn("ConstantVariables.COLSTART_TRAINDATA",ConstantVariables.COLSTART_TRAINDATA);

        Debug.traceIn("ConstantVariables.ROWSTART_TESTDATA",ConstantVariables.ROWSTART_TESTDATA);
        Debug.traceIn("ConstantVariables.COLSTART_TESTDATA",ConstantVariables.COLSTART_TESTDATA);
    }
}
