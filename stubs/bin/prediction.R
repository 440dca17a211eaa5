#!/bin/sh
# Stand-in for prediction.R, the R prediction script that util.RJava starts; R and the script
# cannot be had here. It only says that it ran.
echo "prediction.R stand-in: the R prediction script is not part of this program"
