/*
 * Reads two MAGE-ML files with ReadMAGEMLFiles and takes the BioAssayData package from each parsed
 * model. It splits each package's bioassay data into a derived list and a measured list. It then
 * passes one list per file, with that file's directory, to DisplayBioAssayDataGUI. For each file
 * the derived list is used when it has entries and the measured list otherwise, which gives four
 * branches. A file without a BioAssayData package ends the run with a console message, and the
 * second file is never read when the first one lacks it.
 */
package edu.rentetor.LCCC.DWDSSP.ImportMAGEMLFiles;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import javax.swing.JFrame;

import org.biomage.BioAssayData.BioAssayData_package;
import org.biomage.Common.MAGEJava;

/***********************************************************************************
 *  Tests MAGE-ML translator-classes
 ***********************************************************************************/

public class ReadMAGEMLFilesTest
{
    public static void main(String[] args) throws FileNotFoundException {


        String inputFile1 = "C:/DWD/DWDdata/Human_22K_expression_22k_MAGEML.xml";
        String inputFile2 = "C:/DWD/DWDdata/MPI_ColVIB_vs_LerVIB_1.xml";

        File inFile1 = new File(inputFile1);
        // getParent gives the directory part of the path, here "C:/DWD/DWDdata", and null if the
        // path has no parent; this directory goes with each file into the reader and the display.
        String fileBase1 = inFile1.getParent();

        File inFile2 = new File(inputFile2);
        String fileBase2 = inFile2.getParent();

        /* read MAGEML file: Human_22K_expression_22k_MAGEML.xml */
        ReadMAGEMLFiles readMAGEMLFiles1 = new ReadMAGEMLFiles(fileBase1, inputFile1);

        // mageJava is read from the reader's field right after construction, so the parse has to
        // finish in the constructor.
        MAGEJava mageJava1 = readMAGEMLFiles1.mageJava;

        BioAssayData_package bioAssayDataP1 = mageJava1.getBioAssayData_package();

        List  bioAssayDataList1;
        List  derivedBioAssayDataList1;
        List  measuredBioAssayDataList1;


        // Returning here skips the second file entirely, so nothing is displayed.
        if (bioAssayDataP1 == null)
        {
            System.out.println("No BioAssayData_package");
            return;
        }

        //populate bioAssayDataList
        bioAssayDataList1 = readMAGEMLFiles1.getBioAssayDataList(bioAssayDataP1);

        // populate derivedBioAssayDataList
        derivedBioAssayDataList1 = readMAGEMLFiles1.getDerivedBioAssayDataList(bioAssayDataList1);

        //populate measuredBioAssayDataList
        measuredBioAssayDataList1 = readMAGEMLFiles1.getMeasuredBioAssayDataList(bioAssayDataList1);


        /* read MAGEML file: MPI_ColVIB_vs_LerVIB_1.xml*/

        ReadMAGEMLFiles readMAGEMLFiles2 = new ReadMAGEMLFiles(fileBase2, inputFile2);

        MAGEJava mageJava2 = readMAGEMLFiles2.mageJava;

        BioAssayData_package bioAssayDataP2 = mageJava2.getBioAssayData_package();

        List  bioAssayDataList2;
        List  derivedBioAssayDataList2;
        List  measuredBioAssayDataList2;


        // A missing package in the second file discards the lists already built for the first file
        // as well.
        if (bioAssayDataP2 == null)
        {
            System.out.println("No BioAssayData_package");
            return;
        }

        //populate bioAssayDataList
        bioAssayDataList2 = readMAGEMLFiles2.getBioAssayDataList(bioAssayDataP2);

        // populate derivedBioAssayDataList
        derivedBioAssayDataList2 = readMAGEMLFiles2.getDerivedBioAssayDataList(bioAssayDataList2);

        //populate measuredBioAssayDataList
        measuredBioAssayDataList2 = readMAGEMLFiles2.getMeasuredBioAssayDataList(bioAssayDataList2);

        /*===== display objects in two MAGEML file==================================*/
        if (derivedBioAssayDataList1.size() > 0)  // workflow   Human_22K_expression_22k_MAGEML.xml
        {
            // Each file is tested on its own: for example, three derived entries in file 1 and
            // none in file 2 select the call below that pairs derivedBioAssayDataList1 with
            // measuredBioAssayDataList2.
            if (derivedBioAssayDataList2.size() > 0 )   // workflow   MPI_ColVIB_vs_LerVIB_1.xml
            {
                new DisplayBioAssayDataGUI(fileBase1, derivedBioAssayDataList1, fileBase2, derivedBioAssayDataList2);
            }
            else  // non-workflow   MPI_ColVIB_vs_LerVIB_1.xml
            {
                new DisplayBioAssayDataGUI(fileBase1, derivedBioAssayDataList1, fileBase2, measuredBioAssayDataList2);
            }
        }
        else   // non-workflow   Human_22K_expression_22k_MAGEML.xml
        {
            // The frame is held as a plain JFrame, so whichever of the two constructors below
            // runs, the single show call after them covers both.
            JFrame bioAssayDataJframe;
            if (derivedBioAssayDataList2.size() > 0)   // workflow   MPI_ColVIB_vs_LerVIB_1.xml
            {

                bioAssayDataJframe = new DisplayBioAssayDataGUI(fileBase1, measuredBioAssayDataList1, fileBase2, derivedBioAssayDataList2);
            }
            else  // non-workflow   MPI_ColVIB_vs_LerVIB_1.xml
                bioAssayDataJframe = new DisplayBioAssayDataGUI(fileBase1, measuredBioAssayDataList1, fileBase2, measuredBioAssayDataList2);

            // show is the older Window method that makes the frame visible, the same as
            // setVisible(true).
            bioAssayDataJframe.show();

        }



    }

}
