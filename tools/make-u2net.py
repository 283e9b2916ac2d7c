#!/usr/bin/python3
"""Writes src/main/assets/u2net.onnx, a stand-in for the U2Net background-removal model (no model
weights can be had here). It has U2NetOnnxRunner's input and output: a normalised RGB picture
[1, 3, 320, 320] in, a mask [1, 1, 320, 320] out. The mask is 1 where a pixel's colour lies away
from the border's colour (the mean of the picture's four edges) and 0 where it is near it.
Needs Debian's python3-onnx:  /usr/bin/python3 tools/make-u2net.py"""
import os
import onnx
from onnx import TensorProto, helper

S = 320
# Squared distance in the runner's normalised units (about 18/255 in one channel).
THRESHOLD = 0.1

nodes, inits = [], []


def const(name, values, dtype=TensorProto.INT64):
    inits.append(helper.make_tensor(name, dtype, [len(values)], values))
    return name


# The four edges: rows 0 and S-1, columns 0 and S-1; each averaged to one colour [1, 3, 1, 1].
edges = [("top", [0, 0], [1, S]), ("bottom", [S - 1, 0], [S, S]),
         ("left", [0, 0], [S, 1]), ("right", [0, S - 1], [S, S])]
axes = const("axes_hw", [2, 3])
for name, start, end in edges:
    nodes.append(helper.make_node("Slice", ["input", const(name + "_start", start), const(name + "_end", end), axes], [name]))
    nodes.append(helper.make_node("ReduceMean", [name], [name + "_mean"], axes=[2, 3], keepdims=1))
nodes.append(helper.make_node("Sum", [n + "_mean" for n, _, _ in edges], ["edge_sum"]))
nodes.append(helper.make_node("Mul", ["edge_sum", const("quarter", [0.25], TensorProto.FLOAT)], ["border"]))
nodes.append(helper.make_node("Sub", ["input", "border"], ["diff"]))
nodes.append(helper.make_node("Mul", ["diff", "diff"], ["square"]))
nodes.append(helper.make_node("ReduceSum", ["square", const("axis_c", [1])], ["distance"], keepdims=1))
nodes.append(helper.make_node("Greater", ["distance", const("threshold", [THRESHOLD], TensorProto.FLOAT)], ["far"]))
nodes.append(helper.make_node("Cast", ["far"], ["mask"], to=TensorProto.FLOAT))

graph = helper.make_graph(
    nodes, "u2net_standin",
    [helper.make_tensor_value_info("input", TensorProto.FLOAT, [1, 3, S, S])],
    [helper.make_tensor_value_info("mask", TensorProto.FLOAT, [1, 1, S, S])],
    inits)
model = helper.make_model(graph, producer_name="tools/make-u2net.py", opset_imports=[helper.make_opsetid("", 13)])
model.ir_version = 7
onnx.checker.check_model(model, full_check=True)
out = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets", "u2net.onnx")
onnx.save(model, out)
print(os.path.normpath(out))
