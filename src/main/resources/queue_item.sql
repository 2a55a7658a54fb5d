CREATE TABLE queue_item (
	id INT IDENTITY(1,1) PRIMARY KEY,
	work_item_id NVARCHAR(255),
	queue_name NVARCHAR(255),
	state NVARCHAR(255),
	status NVARCHAR(50),
	detail NVARCHAR(MAX),
	reason NVARCHAR(MAX),
	comment NVARCHAR(MAX),
	output NVARCHAR(MAX),
	retry INT DEFAULT 0
);
